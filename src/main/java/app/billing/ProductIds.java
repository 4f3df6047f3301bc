/*
 * Holds the fixed list of in-app product IDs, here one entry.
 */
package app.billing;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductIds {
    public static final List<String> SKU_LIST = CollectionsKt.listOf("eso_pledges_supporter_one");
}
