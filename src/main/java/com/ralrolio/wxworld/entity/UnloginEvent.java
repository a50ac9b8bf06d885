/*
 * Declares no members, so an instance holds no data beyond its type.
 */
package com.ralrolio.wxworld.entity;

public class UnloginEvent {
}
