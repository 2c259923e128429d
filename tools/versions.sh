#!/bin/bash
# tools/versions.sh group:artifact ...  -> versions the configured Maven repository serves (reads maven-metadata via a range)
for ga in "$@"; do
  g=${ga%%:*}; a=${ga#*:}
  d=$(mktemp -d)
  cat > $d/pom.xml <<P
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>v</artifactId><version>1</version><packaging>pom</packaging>
<dependencies><dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>[0,)</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency></dependencies></project>
P
  mvn -B -q -U -f $d/pom.xml dependency:resolve >/dev/null 2>&1
  f=~/.m2/repository/${g//.//}/$a/maven-metadata-central.xml
  echo "$ga: $( [ -f $f ] && grep -o '<version>[^<]*' $f | sed 's/<version>//' | grep -v -E 'alpha|beta|rc|dev' | tr '\n' ' ')"
  rm -rf $d
done
