package com.velralio.countly.bean;

/**
 * An event that carries extra information ("ext" or named objects) about a page.
 */
public class InfoEvent extends Event {

    private static final long serialVersionUID = 1L;

}
