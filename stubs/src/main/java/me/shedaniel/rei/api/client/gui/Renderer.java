// Stand-in for Roughly Enough Items (Renderer): what a category's icon is; the stand-in draws nothing.
package me.shedaniel.rei.api.client.gui;

public interface Renderer {}
