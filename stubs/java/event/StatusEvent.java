// Replacement (missing from the tree): a FOTA Status event type; the relay FOTA control's listener only declares a method taking it.
package event;

public class StatusEvent {
}
