package com.fensaza.park.event;

/**
 * Posted once the auth photos are submitted for review. It is an AuthStateChangedEvent, so the home screen's
 * AuthStateChangedEvent subscriber redraws its auth state (in review) for it.
 */
public class AuthSubmittedEvent extends AuthStateChangedEvent {
}
