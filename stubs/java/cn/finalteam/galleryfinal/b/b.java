package cn.finalteam.galleryfinal.b;

/**
 * Stand-in for the photo picker's photo: a picked picture's path.
 */
public class b {
    private final String path;

    public b(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }
}
