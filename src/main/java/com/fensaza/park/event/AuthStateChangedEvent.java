/*
 * Holds no fields, so only the event's type tells a receiver anything.
 */
package com.fensaza.park.event;

public class AuthStateChangedEvent {
}
