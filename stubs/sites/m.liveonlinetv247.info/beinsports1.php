<!DOCTYPE html>
<html><body>
<h3><a href="https://streams.example/beinsports1.m3u8">beIN Sports 1</a></h3>
<h3><a href="https://streams.example/beinsports1-backup.m3u8">Backup</a></h3>
</body></html>
