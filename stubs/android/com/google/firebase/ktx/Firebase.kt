// Stand-in for the Firebase entry object of Firebase (com.google.firebase:firebase-common-ktx),
// which no registry serves. It only carries extensions such as `Firebase.analytics`.
package com.google.firebase.ktx

object Firebase
