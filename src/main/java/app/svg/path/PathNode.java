package app.svg.path;

/**
 * One command of SVG path data: the command letter and the numbers that follow it
 * (built by CommonUtils.parseSvgPath).
 */
public class PathNode {
    public char type;
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }
}
