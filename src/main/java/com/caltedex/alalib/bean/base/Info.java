package com.caltedex.alalib.bean.base;

/**
 * Base of the payloads a reply carries under "info".
 */
public class Info {
}
