// Stand-in for Minecraft 1.20.1 (intermediary class_1282, DamageSource): only what Colonial Delight uses (a type).
package net.minecraft;

public class class_1282 {}
