/*
 * Offers a static email lookup that, as shown, returns null for any context.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

public class GetEmailAddress {

    public static String getEmail(AboutClass context) {
        return null;
    }

}
