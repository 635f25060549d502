/*
 * Four data-free failure kinds: network, server, secure link and data parsing.
 */
package com.fenvibex.appcore.utils;

public enum Error {
    NETWORK_ERROR,
    SERVER_ERROR,
    SECURE_LINK_ERROR,
    PARSE_DATA_FAIL;
}
