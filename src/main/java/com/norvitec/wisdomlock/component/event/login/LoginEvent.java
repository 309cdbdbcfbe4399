package com.norvitec.wisdomlock.component.event.login;

/** Posted on EventBus by the login screen after a successful login. */
public class LoginEvent {
}
