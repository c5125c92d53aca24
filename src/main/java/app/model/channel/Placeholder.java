/*
 * Public class with no fields or methods of its own.
 */
package app.model.channel;

public class Placeholder {
}
