// Stand-in of Minecraft's TradeOfferList.
package net.minecraft;

import java.util.ArrayList;

public class class_1916 extends ArrayList<class_1914> {
}
