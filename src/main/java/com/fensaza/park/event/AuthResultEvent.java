package com.fensaza.park.event;

/**
 * Posted when the user answers the auth result dialog. It is an UnusedEvent, so the home screen's
 * UnusedEvent subscriber redraws its auth or order state for it.
 */
public class AuthResultEvent extends UnusedEvent {
}
