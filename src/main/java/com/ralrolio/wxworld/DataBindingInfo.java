package com.ralrolio.wxworld;

/**
 * CAUTION: AUTO-GENERATED CODE - DO NOT MODIFY!
 */
public class DataBindingInfo {
}
