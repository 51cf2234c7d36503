// Stand-in for mapbox-java Geocoding (place data): the small place list the local geocoder searches (name[|other names];region;country;country code;lat;lon).
package com.mapbox.api.geocoding.v5

/**
 * Each row splits on semicolons into six string fields, and the name field may hold several names
 * joined by '|'. Only these 38 places can be found here, whereas the Mapbox geocoding service
 * searches worldwide data.
 */
internal val PLACES = """
Stockholm;Stockholm County;Sweden;se;59.3293;18.0686
Göteborg|Gothenburg;Västra Götaland County;Sweden;se;57.7089;11.9746
Malmö;Skåne County;Sweden;se;55.6050;13.0038
Uppsala;Uppsala County;Sweden;se;59.8586;17.6389
Västerås;Västmanland County;Sweden;se;59.6099;16.5448
Örebro;Örebro County;Sweden;se;59.2753;15.2134
Linköping;Östergötland County;Sweden;se;58.4108;15.6214
Norrköping;Östergötland County;Sweden;se;58.5877;16.1924
Helsingborg;Skåne County;Sweden;se;56.0465;12.6945
Lund;Skåne County;Sweden;se;55.7047;13.1910
Kristianstad;Skåne County;Sweden;se;56.0294;14.1567
Jönköping;Jönköping County;Sweden;se;57.7826;14.1618
Umeå;Västerbotten County;Sweden;se;63.8258;20.2630
Gävle;Gävleborg County;Sweden;se;60.6749;17.1413
Borås;Västra Götaland County;Sweden;se;57.7210;12.9401
Trollhättan;Västra Götaland County;Sweden;se;58.2837;12.2886
Skövde;Västra Götaland County;Sweden;se;58.3903;13.8461
Södertälje;Stockholm County;Sweden;se;59.1955;17.6253
Eskilstuna;Södermanland County;Sweden;se;59.3666;16.5077
Halmstad;Halland County;Sweden;se;56.6745;12.8578
Växjö;Kronoberg County;Sweden;se;56.8777;14.8091
Kalmar;Kalmar County;Sweden;se;56.6634;16.3568
Karlstad;Värmland County;Sweden;se;59.3793;13.5036
Falun;Dalarna County;Sweden;se;60.6065;15.6355
Mora;Dalarna County;Sweden;se;61.0070;14.5430
Sundsvall;Västernorrland County;Sweden;se;62.3908;17.3069
Östersund;Jämtland County;Sweden;se;63.1792;14.6357
Luleå;Norrbotten County;Sweden;se;65.5848;22.1547
Kiruna;Norrbotten County;Sweden;se;67.8558;20.2253
Visby;Gotland County;Sweden;se;57.6348;18.2948
Oslo;Oslo;Norway;no;59.9139;10.7522
Copenhagen|København|Köpenhamn;Capital Region of Denmark;Denmark;dk;55.6761;12.5683
Helsinki|Helsingfors;Uusimaa;Finland;fi;60.1699;24.9384
Hamburg;Hamburg;Germany;de;53.5511;9.9937
Berlin;Berlin;Germany;de;52.5200;13.4050
Amsterdam;North Holland;Netherlands;nl;52.3676;4.9041
London;England;United Kingdom;gb;51.5074;-0.1278
Paris;Île-de-France;France;fr;48.8566;2.3522
""".trim().lines().map { it.split(";") }
