package com.norvitec.wisdomlock.model.bean;

/**
 * The end-of-list row ("no more") that list screens append after the last page.
 */
public class MyNotMoreBean {
}
