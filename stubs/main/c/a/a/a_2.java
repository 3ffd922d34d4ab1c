package c.a.a;

/**
 * Stand-in for the badge library's Badge interface under its shipped short name (not served
 * here): b(int) sets the badge colour, a(float, boolean) the text size (in sp when the flag is
 * set, else px), a(int) the number shown (0 hides the badge).
 */
public interface a_2 {
    a_2 b(int color);

    a_2 a(float size, boolean isSp);

    a_2 a(int number);
}
