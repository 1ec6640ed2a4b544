package com.huawei.agconnect.applinking.a.c;

/**
 * The link info part of the link request f; it carries no fields here.
 */
public class k {
}
