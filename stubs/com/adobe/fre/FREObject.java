// Stand-in for the Adobe AIR runtime's FREObject, an ActionScript value. Nothing here reads one.
package com.adobe.fre;

public class FREObject
{
}
