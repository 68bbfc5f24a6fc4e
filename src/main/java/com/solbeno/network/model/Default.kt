/*
 * Declares an empty class with no members, state or behavior.
 */
package com.solbeno.network.model

class Default
