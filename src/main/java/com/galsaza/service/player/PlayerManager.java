package com.galsaza.service.player;

/** The left menu's player session; it holds nothing the menu reads. */
public class PlayerManager {
}
