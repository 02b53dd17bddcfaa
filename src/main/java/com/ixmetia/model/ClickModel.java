/*
 * Empty class that declares no fields or methods.
 */
package com.ixmetia.model;

public class ClickModel {
}
