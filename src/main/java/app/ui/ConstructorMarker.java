package app.ui;

/**
 * Marker type that selects the public constructor of PushTokenCallback.
 */
public class ConstructorMarker {

}
