/*
 * Factory contract: createHolder returns a banner holder of the type VH.
 */
package com.brilanix.shy.blockchain.banner;

public interface HolderCreator<VH extends BannerViewHolder> {

    public VH createHolder();
}
