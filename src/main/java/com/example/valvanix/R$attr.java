/*
 * Holds no attribute resource identifiers; the class declares no fields.
 */
package com.example.valvanix;

public final class R$attr {
}
