// Stand-in for Firestore's public Transaction: a handle the plug-in keeps by id.
package com.google.firebase.firestore;

public class Transaction {
}
