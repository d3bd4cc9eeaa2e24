package com.eldarix.lele.bean;

/**
 * Empty bean for results that carry no data.
 */
public class EmptyBean implements Base {

}
