package com.fendano.Unknown.comman.utils;

public class Tags {
    public static final String SUPPLIER_ID = "1";
}
