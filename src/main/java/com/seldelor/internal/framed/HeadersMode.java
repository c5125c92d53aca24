/*
 * Lists four header-frame modes: three SPDY modes and one HTTP/2 mode.
 */
package com.seldelor.internal.framed;

public enum HeadersMode {
  /**
   * Declaration order fixes ordinal() and values() order, so reordering the constants changes
   * both.
   */
  SPDY_SYN_STREAM, SPDY_REPLY, SPDY_HEADERS, HTTP_20_HEADERS,
}
