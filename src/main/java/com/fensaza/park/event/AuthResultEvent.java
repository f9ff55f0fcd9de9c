package com.fensaza.park.event;

/**
 * Posted when the user answers the auth result dialog. It is an AuthStateChangedEvent, so the home screen's
 * AuthStateChangedEvent subscriber redraws its auth or order state for it.
 */
public class AuthResultEvent extends AuthStateChangedEvent {
}
