/*
 * A marker interface with no members; PlayDispatcher implements it.
 */
package player.control2;

public interface Controller {
}
