package app.billing;

import java.util.List;

public final class ProductIds {
    /**
     * Single-entry list holding the supporter product id.
     */
    public static final List<String> supporterSkus = g.b.a.b.a.l0("eso_pledges_supporter_one");
}
