package com.galsaza.app;

/**
 * Job 1, the start: the launcher activity, its search button, the main screen whose device page lists the stand-in
 * speaker, the menu and the player pages (StartProgram's run, as a test).
 */
public class StartTest extends StartProgram {
}
