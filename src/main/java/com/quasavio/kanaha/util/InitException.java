package com.quasavio.kanaha.util;

/**
 * Thrown when a component cannot be initialized from its configuration.
 */
public class InitException extends Exception {
}
