/*
 * Predicates that group ConnectionState values into Connected or Disconnecting, and Connecting or
 * Connected; all other states give false.
 */
package com.bitmovin.player.core.connection

internal fun ConnectionState.isConnectedOrDisconnecting(): Boolean =
    this == ConnectionState.Connected || this == ConnectionState.Disconnecting

internal fun ConnectionState.isConnectingOrConnected(): Boolean =
    this == ConnectionState.Connected || this == ConnectionState.Connecting
