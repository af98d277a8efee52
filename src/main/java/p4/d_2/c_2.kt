package p4.d_2

/** A field of the profile that an update changed. */
enum class c_2 {
    Country,
    Email,
    Givenname,
    Surname,
    Locale,
    PlaceOfResidence,
}
