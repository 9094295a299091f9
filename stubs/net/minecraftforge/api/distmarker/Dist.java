// Stand-in for the Forge class of this name (not the real Forge).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
