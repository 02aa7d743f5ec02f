package com.galsaza.service.data;

/** The left menu's data session; it holds nothing the menu reads. */
public class DataManager {
}
