package com.info.service;

/**
 * Crime service of Add Crime: only held as a field there (AddCrimeFragment.CrimeService); crimes
 * themselves are kept by NewCrimeServiceClass.
 */
public class Crime_Service {
}
