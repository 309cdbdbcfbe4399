package com.norvitec.wisdomlock.model.bean.event;

/**
 * Posted on EventBus when the login ends: by the Mine tab's logout, and by RequestUtil when the
 * server refuses the token. MainActivity clears the login and returns to the login screen.
 */
public class TokenFailEvent {
}
