/*
 * Empty class: no fields, methods or constructor of its own.
 */
package com.ixmetia.model;

public class CodeModel {
}
