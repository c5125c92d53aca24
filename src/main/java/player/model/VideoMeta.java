/*
 * An empty model type with no fields or methods.
 */
package player.model;

public class VideoMeta {
}
