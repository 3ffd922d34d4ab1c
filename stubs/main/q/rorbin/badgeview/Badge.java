package q.rorbin.badgeview;

/**
 * Stand-in for the badge library's Badge interface (not served here): setBadgeBackgroundColor
 * sets the badge colour, setBadgeTextSize the text size (in sp when the flag is set, else px),
 * setBadgeNumber the number shown (0 hides the badge).
 */
public interface Badge {
    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeNumber(int number);
}
