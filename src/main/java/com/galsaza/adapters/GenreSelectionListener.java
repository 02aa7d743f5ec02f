/*
 * Callbacks fired by BrowseCategoryAdapter rows, each receiving the tapped label text.
 */
package com.galsaza.adapters;

public interface GenreSelectionListener
{

    public abstract void onGenreSelected(String genre);
    public abstract void onCountrySelected(String country);
}
