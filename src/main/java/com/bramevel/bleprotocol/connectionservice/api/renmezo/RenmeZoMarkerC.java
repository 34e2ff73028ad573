/*
 * Declares an empty final class: no fields, methods or behaviour.
 */
package com.bramevel.bleprotocol.connectionservice.api.renmezo;

public final class RenmeZoMarkerC {

}
