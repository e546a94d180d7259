/*
 * Declares an empty type with no fields or methods.
 */
package com.game.sdk.domain;

public class DeviceMsg {
}
