// Stand-in for youth Banner 1.4.x's page animations: this stand-in turns pages without animation.
package com.youth.banner;

public class Transformer {
    public static final Transformer Default = new Transformer();
}
