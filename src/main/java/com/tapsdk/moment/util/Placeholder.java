/*
 * Empty package-private class with no fields or methods.
 */
package com.tapsdk.moment.util;

class Placeholder {

}
